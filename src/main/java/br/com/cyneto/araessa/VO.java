/*
 * Defines the JSON value objects exchanged with the routing service and the shared Gson instance
 * that converts them. Outgoing objects are built with chained setters that return this, then
 * turned into text by Base.json(); the client puts that text into form parameters. Incoming bodies
 * pass through criar, which first strips the jsonClass entries the service adds and then lets Gson
 * fill the requested class by matching JSON keys to field names. Responses share one shape: a
 * resultado of some payload type plus an erro string that callers check for failure.
 */
package br.com.cyneto.araessa;

import com.google.gson.Gson;

import java.util.List;

/**
 * Container only; every value object is a nested class, and all JSON conversion goes through the
 * single static Gson below.
 */
public class VO {

	/**
	 * One instance shared by criar and every json() call; Gson instances are thread-safe, so
	 * concurrent requests may use it.
	 */
	private static Gson gson = new Gson();

	/**
	 * Removes each "jsonClass":"VO$...VO", entry, including its trailing comma, before Gson maps
	 * the rest onto vo's fields. An entry with no trailing comma, or a value of another form,
	 * stays and lands in Base.jsonClass. Callers must cast the Object result to vo's type.
	 */
	public static Object criar( String json, Class vo ) {
        // no servico existe o campo jsonCLass tb
		return gson.fromJson( json.replaceAll( "\"jsonClass\":\"VO\\$\\w+VO\",", "" ), vo );
	}

	//
	// criacao das classes jsonClass
	//
	public static class Base {
		/**
		 * Inherited by every Base subclass, so it is also a JSON key on output; it stays null
		 * unless set, and Gson then omits it.
		 */
		public String jsonClass;
		/**
		 * Serializes the runtime subclass, including inherited fields; Gson leaves out null fields
		 * by default, so unset optional values never reach the service.
		 */
		public String json() {
			return gson.toJson(this);
		}
	}

	/*
	 * 	"RespostaGrupos":{"Fields":{"resultado":"Grupos","erro":"String"},"isa":"VO.Base","clazz":"VO$RespostaGrupos","display":"VO.RespostaGrupos"},
	 * */
	public static class RespostaGrupos extends Base {
		/**
		 * Callers check erro first and only read resultado when erro is null.
		 */
		public Grupos resultado;
		public String erro;

		/**
		 * Gson uses this no-argument constructor when it builds the object from JSON.
		 */
		public RespostaGrupos() {}
		public RespostaGrupos( Grupos resultado, String erro) {
			this.resultado = resultado;
			this.erro = erro;
		}
	}

	/*
	 * "RespostaMensagem":{"Fields":{"resultado":"Mensagem","erro":"String"},"isa":"VO.Base","clazz":"VO$RespostaMensagem","display":"VO.RespostaMensagem"},
	 * */
	public static class RespostaMensagem extends Base {
		public Mensagem resultado;
		public String erro;

		public RespostaMensagem() {}
		public RespostaMensagem(Mensagem resultado, String erro) {
			this.resultado = resultado;
			this.erro = erro;
		}
	}

	/*
	 * "RespostaMensagens":{"Fields":{"resultado":"Mensagens","erro":"String"},"isa":"VO.Base","clazz":"VO$RespostaMensagens","display":"VO.RespostaMensagens"},
	 * */
	public static class RespostaMensagens extends Base {
		/**
		 * Same response shape as RespostaMensagem, with a list of strings in place of a single
		 * message.
		 */
		public Mensagens resultado;
		public String erro;

		public RespostaMensagens() {}
		public RespostaMensagens(Mensagens resultado, String erro) {
			this.resultado = resultado;
			this.erro = erro;
		}
	}

	/*
	 * "RespostaTrajeto":{"Fields":{"resultado":"Trajeto","erro":"String"},"isa":"VO.Base","clazz":"VO$RespostaTrajeto","display":"VO.RespostaTrajeto"},
	 * */
	public static class RespostaTrajeto extends Base {
		/**
		 * Same resultado and erro shape; only the payload type changes among these response
		 * classes.
		 */
		public Trajeto resultado;
		public String erro;

		public RespostaTrajeto() {}
		public RespostaTrajeto(Trajeto resultado, String erro) {
			this.resultado = resultado;
			this.erro = erro;
		}
	}

	/*
	 * "RespostaPoli":{"Fields":{"resultado":"Poli","erro":"String"},"isa":"VO.Base","clazz":"VO$RespostaPoli","display":"VO.RespostaPoli"},
	 * */
	public static class RespostaPoli extends Base {
		public Poli resultado;
		public String erro;

		public RespostaPoli() {}
		public RespostaPoli(Poli resultado, String erro) {
			this.resultado = resultado;
			this.erro = erro;
		}
	}

	/*
	 * "RespostaProblemas":{"Fields":{"resultado":"Problemas","erro":"String"},"isa":"VO.Base","clazz":"VO$RespostaProblemas","display":"VO.RespostaProblemas"},
	 * */
	public static class RespostaProblemas extends Base {
		public Problemas resultado;
		public String erro;

		public RespostaProblemas() {}
		public RespostaProblemas(Problemas resultado, String erro) {
			this.resultado = resultado;
			this.erro = erro;
		}
	}

	/*
	 * "None":{"Fields":{},"isa":"VO.Base","clazz":"VO$None","display":"VO.None"},
	 * */
	public static class None extends Base {
	}

	/*
	 * "Mensagem":{"Fields":{"m":"String"},"isa":"VO.Base","clazz":"VO$Mensagem","display":"VO.Mensagem"},
	 * */
	public static class Mensagem extends Base {
		/**
		 * The text that AraEssa returns from most calls, and the value login stores as the pass
		 * header.
		 */
		public String m;

		public Mensagem() {}
		public Mensagem(String m) {
			this.m=m;
		}
	}

	/*
	 * "Mensagens":{"Fields":{"m":"List<String>"},"isa":"VO.Base","clazz":"VO$Mensagens","display":"VO.Mensagens"},
	 * */
	public static class Mensagens extends Base {
		/**
		 * List form of the message; empty or null depending on the JSON received.
		 */
		public List<String> m;

		public Mensagens() {}
		public Mensagens(List<String> m) {
			this.m=m;
		}
	}

	/*
	 * "Erro":{"Fields":{"m":"String"},"isa":"VO.Base","clazz":"VO$Erro","display":"VO.Erro"},
	 * */
	public static class Erro extends Base {
		/**
		 * Same single-string shape as Mensagem, but a separate class, so JSON meant for one does
		 * not fill the other by type.
		 */
		public String m;

		public Erro() {}
		public Erro(String m) {
			this.m=m;
		}
	}

	// {"ini":0.331366666666667,"fim":18.0,"esp":0.0,"ant":null,"atr":null,"est":17.668633333333333,"dur":0.03,"tit":""},
	public static class Jt extends Base {
		/**
		 * Boxed Doubles, so absent JSON values stay null and are left out again on output, while
		 * tit is the only text field.
		 */
		public Double ini;
		public Double fim;
		public Double esp;
		public Double atr;
		public Double est;
		public Double dur;
		public Double ant;
		public String tit;

		/**
		 * Each setter returns this, so a Jt can be filled in one chain, e.g. new
		 * Jt().ini(0.5).fim(18.0).tit("").
		 */
		public Jt ini(Double ini) {
			this.ini = ini;
			return this;
		}
		public Jt fim(Double fim) {
			this.fim = fim;
			return this;
		}
		public Jt esp(Double esp) {
			this.esp = esp;
			return this;
		}
		public Jt ant(Double ant) {
			this.ant = ant;
			return this;
		}
		public Jt atr(Double atr) {
			this.atr = atr;
			return this;
		}
		public Jt est(Double est) {
			this.est = est;
			return this;
		}
		public Jt dur(Double dur) {
			this.dur = dur;
			return this;
		}
		/**
		 * The parameter is named titulo but fills the JSON key tit, because Gson uses field names
		 * as keys.
		 */
		public Jt tit(String titulo) {
			this.tit = titulo;
			return this;
		}
	}

	/*
	 * "Cliente":{"Fields":{"id":"Long","km":"Double","x":"Double","y":"Double","totais":"Double[]","acums":"Double[]","pri":"Integer","seq":"Integer","demandas":"Double[]","trajeto":"Trajeto"},"isa":"VO.Base","clazz":"VO$Cliente","display":"VO.Cliente"},
	 * */
	public static class Cliente extends Base {
		/**
		 * id is a Long here while Veiculo.id and Grupo.id are Strings, so ids are not
		 * interchangeable across these types.
		 */
		public Long id;
		public Double x;
		public Double y;
		public Double km;
		public Integer pri;
		public Integer seq;
		public Double[] totais;
		public Double[] acums;
		/**
		 * Three separate slots of the same Jt type, each serialized under its own key.
		 */
		public Jt jt;
		public Jt jtr;
		public Jt jtn;
		public Trajeto trajeto;

		/**
		 * Gson runs this constructor before filling fields, so keys missing from the JSON keep
		 * these defaults, e.g. id 0 and an empty totais, instead of null.
		 */
		public Cliente() {
			id = 0L;
			x = 0D;
			y = 0D;
			pri = 0;
			seq = 0;
			// Empty rather than null, so json() writes "totais":[] instead of leaving the key out.
			totais = new Double[] {};
		}
		public Cliente id( Long id ) {
			this.id=id;
			return this;
		}
		public Cliente x( Double x ) {
			this.x=x;
			return this;
		}
		public Cliente y( Double y ) {
			this.y=y;
			return this;
		}
		public Cliente totais(Double[] totais) {
			this.totais = totais;
			return this;
		}
		public Cliente pri(Integer pri) {
			this.pri = pri;
			return this;
		}
		public Cliente seq(Integer seq) {
			this.seq = seq;
			return this;
		}
		public Cliente km(Double km) {
			this.km = km;
			return this;
		}
		public Cliente acums(Double[] acums) {
			this.acums = acums;
			return this;
		}
		public Cliente jt(Jt jt) {
			this.jt = jt;
			return this;
		}
		public Cliente jtr(Jt jtr) {
			this.jtr = jtr;
			return this;
		}
		public Cliente jtn(Jt jtn) {
			this.jtn = jtn;
			return this;
		}
		public Cliente trajeto(Trajeto trajeto) {
			this.trajeto = trajeto;
			return this;
		}
	}

	/*
	 * "Veiculo":{"Fields":{"id":"String","limites":"Double[]"},"isa":"VO.Base","clazz":"VO$Veiculo","display":"VO.Veiculo"},
	 * */
	public static class Veiculo extends Base {
		public String id;
		/**
		 * Array length is not checked against Cliente.totais; any pairing between them is left to
		 * the service.
		 */
		public Double[] limites;

		public Veiculo id( String id ) {
			this.id=id;
			return this;
		}
		public Veiculo limites( Double[] limites ) {
			this.limites=limites;
			return this;
		}
	}

	/*
	 * "CD":{"Fields":{"id":"Long","x":"Integer","y":"Integer"},"isa":"VO.Base","clazz":"VO$CD","display":"VO.CD"},
	 * */
	public static class CD extends Base {
		/**
		 * x and y are Double, so fractional coordinates survive the round trip.
		 */
		public Long id;
		public Double x;
		public Double y;

		public CD() { }
		public CD id( Long id ) {
			this.id=id;
			return this;
		}
		public CD x( Double x ) {
			this.x=x;
			return this;
		}
		public CD y( Double y ) {
			this.y=y;
			return this;
		}
	}

	/*
	 * "Vm":{"Fields":{"d":"Double","vm":"Double"},"isa":"VO.Base","clazz":"VO$Vm","display":"VO.Vm"},
	 * */
	public static class Vm  {
		/**
		 * Does not extend Base, so it has neither json() nor a jsonClass field; it is serialized
		 * only as part of VelocMedia.tb.
		 */
		public Double d;
		public Double vm;

		public Vm d(Double d) {
			this.d=d;
			return this;
		}
		public Vm vm(Double vm) {
			this.vm=vm;
			return this;
		}
	}

	/*
	 * "VelocMedia":{"Fields":{"i":"Integer","tb":"VO.Vm[]"},"isa":"VO.Base","clazz":"VO$VelocMedia","display":"VO.VelocMedia"},
	 * */
	public static class VelocMedia extends Base {
		public Integer i;
		public Vm[] tb;

		public VelocMedia i(Integer i) {
			this.i=i;
			return this;
		}
		/**
		 * Stores the caller's array reference, so later changes to that array show up in the next
		 * json() call.
		 */
		public VelocMedia tb(Vm[] tb) {
			this.tb=tb;
			return this;
		}
	}

	/*
	 * "Pcv":{"Fields":{"ncli":"Integer","algs":"String"},"isa":"VO.Base","clazz":"VO$Pcv","display":"VO.Pcv"},
	 * */
	public static class Pcv extends Base {
		/**
		 * Collected in Params.pcv; algs is a free-form string that this client passes on without
		 * checking.
		 */
		public Integer ncli;
		public String algs;

		public Pcv ncli(Integer ncli) {
			this.ncli=ncli;
			return this;
		}
		public Pcv algs(String algs) {
			this.algs=algs;
			return this;
		}
	}

	/*
	 * "ColTotais":{"Fields":{"colPeso":"Integer","colTempo":"Integer","colVisita":"Integer"},"name":"ColTotais","isa":"VO.Base","clazz":"VO$ColTotais","display":"VO.ColTotais"},
	 * */
	class ColTotais extends Base {
		/**
		 * A non-static inner class with package-private fields and constructor, so creating one
		 * needs a VO instance and code in this package.
		 */
		Integer colPeso;
		Integer colTempo;
		Integer colVisita;
		Integer colCubagem;
		Integer colVolume;

		ColTotais() {
		}
		public ColTotais colPeso(Integer colPeso) {
			this.colPeso = colPeso;
			return this;
		}
		public ColTotais colTempo(Integer colTempo) {
			this.colTempo = colTempo;
			return this;
		}
		public ColTotais colVisita(Integer colVisita) {
			this.colVisita = colVisita;
			return this;
		}
		public ColTotais colCubagem(Integer colCubagem) {
			this.colCubagem = colCubagem;
			return this;
		}
		public ColTotais colVolume(Integer colVolume) {
			this.colVolume = colVolume;
			return this;
		}
	}

	/*
	 * "Params":{"Fields":{"tipo":"String","titulo":"String","matriz":"String","veloc":"VO.VelocMedia","cd":"VO.CD","exped":"VO.Jt","kgHora":"Double","proxMax":"Double","raioMax":"Double","trajeto":"Boolean","alfaCw":"Double","pcvDemanda":"Boolean","colPeso":"Integer","colTempo":"Integer","colVisitas":"Integer","rotaOtima":"String","pcv":"List<Pcv>","relaxaJT":"Boolean"},"isa":"VO.Base","clazz":"VO$Params","display":"VO.Params"},
	 * */
	public static class Params extends Base {
		/**
		 * Every field is boxed or an object, so Gson omits any field left unset and the service
		 * receives only the options actually chosen.
		 */
		public String tipo;
		public String titulo;
		public String matriz;
		public String rotaOtima;
		public VelocMedia veloc;
		public CD cd;
		public Double kgHora;
		public Double proxMax;
		public Double raioMax;
		public Double alfaCw;
		/**
		 * The underscore names become the JSON keys cutting_factor and delta_min exactly as
		 * written.
		 */
		public Double cutting_factor;
		public Double delta_min;
		public Boolean trajeto;
		/**
		 * priSeq has no chained setter, so it is set by assigning the public field directly.
		 */
		public Boolean priSeq;
		public Boolean pcvDemanda;
		public Boolean relaxaJT;
		public Integer colPeso;
		public Integer colTempo;
		public Integer colVisitas;
		public List<Pcv> pcv;
		public Jt exped;

		public Params tipo(String tipo) {
			this.tipo = tipo;
			return this;
		}
		public Params titulo(String titulo) {
			this.titulo = titulo;
			return this;
		}
		public Params matriz(String matriz) {
			this.matriz = matriz;
			return this;
		}
		public Params veloc(VelocMedia veloc) {
			this.veloc = veloc;
			return this;
		}
		public Params cd(CD cd) {
			this.cd = cd;
			return this;
		}
		public Params kgHora(Double kgHora) {
			this.kgHora = kgHora;
			return this;
		}
		public Params proxMax(Double proxMax) {
			this.proxMax = proxMax;
			return this;
		}
		public Params raioMax(Double raioMax) {
			this.raioMax = raioMax;
			return this;
		}
		public Params alfaCw(Double alfaCw) {
			this.alfaCw = alfaCw;
			return this;
		}
		public Params exped(Jt exped) {
			this.exped = exped;
			return this;
		}
		public Params trajeto(Boolean trajeto) {
			this.trajeto = trajeto;
			return this;
		}
		public Params pcvDemanda(Boolean pcvDemanda) {
			this.pcvDemanda = pcvDemanda;
			return this;
		}
		public Params colPeso(Integer colPeso) {
			this.colPeso = colPeso;
			return this;
		}
		public Params colTempo(Integer colTempo) {
			this.colTempo = colTempo;
			return this;
		}
		public Params colVisitas(Integer colVisitas) {
			this.colVisitas = colVisitas;
			return this;
		}
		public Params rotaOtima(String rotaOtima) {
			this.rotaOtima = rotaOtima;
			return this;
		}
		public Params pcv(List<Pcv> pcv) {
			this.pcv = pcv;
			return this;
		}
		public Params relaxaJT(Boolean relaxaJT) {
			this.relaxaJT = relaxaJT;
			return this;
		}
		public Params cutting_factor(Double cutting_factor) {
			this.cutting_factor = cutting_factor;
			return this;
		}
		public Params delta_min(Double delta_min) {
			this.delta_min = delta_min;
			return this;
		}
	}

	/*
	 * "Problema":{"Fields":{"params":"VO.Params","clientes":"VO.Cliente[]","veiculos":"VO.Veiculo[]"},"isa":"VO.Base","clazz":"VO$Problema","display":"VO.Problema"},
	 * */
	public static class Problema extends Base {
		/**
		 * Sent by AraEssa as the problema form parameter; params, clientes and veiculos are
		 * serialized in full, nested objects included.
		 */
		public Params params;
		public Cliente[] clientes;
		public Veiculo[] veiculos;

		public Problema params( Params params ) {
			this.params=params;
			return this;
		}
		public Problema clientes( Cliente[] clientes ) {
			this.clientes=clientes;
			return this;
		}
		public Problema veiculos( Veiculo[] veiculos ) {
			this.veiculos=veiculos;
			return this;
		}
	}

	/*
	 * "Problemas":{"Fields":{"problemas":"VO.Problema[]"},"isa":"VO.Base","clazz":"VO$Problemas","display":"VO.Problemas"},
	 * */
	public static class Problemas extends Base {
		/**
		 * Array wrapper so a set of Problema values can travel as one JSON object.
		 */
		public Problema[] problemas;

		public Problemas problemas( Problema[] problemas ) {
			this.problemas=problemas;
			return this;
		}
	}

	/*
	 * "Resumo":{"Fields":{"atendidos":"Integer","folga":"Double","mens":"String","naoAtendidos":"Integer","quilometragem":"Double","totalCargas":"Integer"},"isa":"VO.Base","clazz":"VO$Resumo","display":"VO.Resumo"},
	 * */
	public static class Resumo {
		/**
		 * Not a Base subclass, so it has no json() or jsonClass; it reaches JSON only inside Grupo
		 * and Grupos.
		 */
		public String versao;
		public String mens;
		public Integer totalCargas;
		public Integer atendidos;
		public Integer naoAtendidos;
		public Integer numPcv;
		public Integer custoVirtual;
		public Double quilometragem;
		public Double folga;
		public Double tempoTotal;
		public Double horaChegada;
		public Double raioMaxMts;
		public Double proxMaxMts;
		public Long duracaoCalculo;

		/**
		 * Builds a fixed-width text report, one labelled line per value; optional lines appear
		 * only when their field is non-null.
		 */
		public String listar() {
			StringBuilder sb = new StringBuilder();
			// Printed only when versao is non-null and non-empty.
			if( versao != null && versao.length() > 0 ) sb.append( String.format( "                      Versao: %s\n", versao ) );
			// String.format prints null for a missing boxed value, so an absent totalCargas shows
			// as null rather than failing.
			sb.append( String.format( "             Total de Cargas: %d\n", totalCargas ) )
				.append( String.format( "               Quilometragem: %3.1f km\n", quilometragem ))
				.append( String.format( "          Clientes Atendidos: %d\n", atendidos ));
			// The percentage uses both counts: 45 served and 5 not served give 100*45/50 = 90.0%.
			if( naoAtendidos != null ) {
				sb.append( String.format(        "      Clientes NÃO Atendidos: %d\n", naoAtendidos ) )
					.append( String.format( "                 Atendimento: %3.1f%%\n", (100d*atendidos)/(atendidos+naoAtendidos) ));
			}
			sb.append( String.format( "                       Folga: %3.1f%%\n", folga ))
				.append( String.format( "                 Tempo Total: %3.1f horas\n", tempoTotal ))
				.append( String.format( "          Duração do Cálculo: %5.3f s\n", (1d*duracaoCalculo)/1000 ));
			if( numPcv != null )
				sb.append( String.format( "               Número de PCV: %d\n", numPcv ) );
			if( horaChegada != null )
				sb.append( String.format( "   Hora de chegada (retorno): %g\n", horaChegada ) );
			if( raioMaxMts != null )
				sb.append( String.format( "       Raio Máximo em metros: %g\n", raioMaxMts ) );
			if( proxMaxMts != null )
				sb.append( String.format( "  Distância Máxima em metros: %g\n", proxMaxMts ) );
			if( mens != null )
				sb.append( String.format( "                    Mensagem: %s\n", mens ) );
			return sb.toString();
		}
	}

	/*
	 * "Grupo":{"Fields":{"totais":"Double[]","clientes":"VO.Cliente[]","veiculo":"VO.Veiculo","resumo":"VO.Resumo"},"isa":"VO.Base","clazz":"VO$Grupo","display":"VO.Grupo"},
	 * */
	public static class Grupo extends Base {
		/**
		 * totais and clientes are plain arrays with no link enforced between their sizes.
		 */
		public Double[] totais;
		public Cliente[] clientes;
		public Veiculo veiculo;
		public Resumo resumo;
		/**
		 * A String here, unlike Cliente.id.
		 */
		public String id;
		public String matriz;

		public Grupo totais( Double[] totais ) {
			this.totais=totais;
			return this;
		}
		public Grupo clientes( Cliente[] clientes ) {
			this.clientes=clientes;
			return this;
		}
		public Grupo veiculo( Veiculo veiculo ) {
			this.veiculo=veiculo;
			return this;
		}
		public Grupo resumo( Resumo resumo ) {
			this.resumo=resumo;
			return this;
		}
		public Grupo id( String id ) {
			this.id=id;
			return this;
		}
		public Grupo matriz( String matriz ) {
			this.matriz=matriz;
			return this;
		}
	}

	/*
	 * "Grupos":{"Fields":{"params":"Params","grupos":"VO.Grupo[]","naoAtendidos":"Cliente[]","resumo":"Resumo"},"isa":"VO.Base","clazz":"VO$Grupos","display":"VO.Grupos"},
	 * */
	public static class Grupos extends Base {
		/**
		 * Returned by the agrupar and roterizar calls and sent back as the grupos form parameter,
		 * so one object can go through several requests.
		 */
		public Grupo[] grupos;
		/**
		 * Clients left out of every Grupo, kept separately from grupos.
		 */
		public Cliente[] naoAtendidos;
		public Params params;
		public Resumo resumo;

		public Grupos params( Params params ) {
			this.params=params;
			return this;
		}
		public Grupos naoAtendidos( Cliente[] naoAtendidos ) {
			this.naoAtendidos=naoAtendidos;
			return this;
		}
		public Grupos grupos( Grupo[] grupos ) {
			this.grupos=grupos;
			return this;
		}
		public Grupos resumo( Resumo resumo ) {
			this.resumo=resumo;
			return this;
		}
	}

	/*
	 * "Local":{"Fields":{"x":"Double","y":"Double","s":"Double"},"isa":"VO.Base","clazz":"VO$Local","display":"VO.Local"},
	 * */
	public static class Local extends Base {
		public Double x;
		public Double y;
		/**
		 * s is a String even though it sits beside the numeric coordinates.
		 */
		public String s;
	}

	/*
	 * "Trajeto":{"Fields":{"id0":"Long","id1":"Long","x0":"Double","y0":"Double","x1":"Double","y1":"Double","locais":"VO.Local[]"},"isa":"VO.Base","clazz":"VO$Trajeto","display":"VO.Trajeto"},
	 * */
	public static class Trajeto extends Base {
		/**
		 * id0 and id1 pair with the coordinate pairs x0,y0 and x1,y1; locais holds the points
		 * between them.
		 */
		public Long id0;
		public Long id1;
		public Double x0;
		public Double y0;
		public Double x1;
		public Double y1;
		public Local[] locais;
	}

	/*
	 * "Pto":{"Fields":{"x":"Double","y":"Double"},"isa":"VO.Base","clazz":"VO$Pto","display":"VO.Pto"},
	 * */
	public static class Pto extends Base {
		public Double x;
		public Double y;

		public Pto() {}
		/**
		 * Convenience constructor; the no-argument one is still needed for Gson.
		 */
		public Pto( Double x, Double y ) {
			this.x=x;
			this.y=y;
		}
		public Pto x( Double x ) {
			this.x=x;
			return this;
		}
		public Pto y( Double y ) {
			this.y=y;
			return this;
		}
	}

	/*
	 * "Poli":{"Fields":{"ptos":"VO.Pto[]"},"isa":"VO.Base","clazz":"VO$Poli","display":"VO.Poli"},
	 * */
	public static class Poli extends Base {
		/**
		 * Ordered array of points; order is kept in JSON.
		 */
		public Pto[] ptos;

		public Poli ptos( Pto[] ptos ) {
			this.ptos=ptos;
			return this;
		}
	}

	/*
	 * "Memoria":{"Fields":{"livre":"Long","alocada":"Long","maxima":"Long"},"isa":"VO.Base","clazz":"VO$Memoria","display":"VO.Memoria"},
	 * */
	public static class Memoria extends Base {
		/**
		 * Three Long values with no setters; filled only from JSON or by direct assignment.
		 */
		public Long livre;
		public Long alocada;
		public Long maxima;
	}

	/*
	 * "Indicador":{"Fields":{"p100Peso":"Integer","p100Visitas":"Integer","quilometragem":"Integer","numGrupos":"Integer"},"name":"Indicador","isa":"VO.Base","clazz":"VO$Indicador","display":"VO.Indicador"},
	 * */
	class Indicador extends Base {
		/**
		 * Like ColTotais, a non-static inner class with package-private fields.
		 */
		Integer p100Peso;
		Integer p100Visitas;
		Integer quilometragem;
		Integer numGrupos;

		Indicador() {
		}
	}

	/*
	 * "Exec":{"Fields":{"alg":"String","res":"VO.Indicador"},"name":"Exec","isa":"VO.Base","clazz":"VO$Exec","display":"VO.Exec"}
	 * */
	class Exec extends Base {
		/**
		 * res nests an Indicador, so building one also needs an enclosing VO instance for each
		 * inner object.
		 */
		String alg;
		Indicador res;

		Exec() {
		}
	}
}
