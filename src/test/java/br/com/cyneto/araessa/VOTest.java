/*
 * Checks VO's JSON and text helpers: criar drops jsonClass on reading, a Grupos with params,
 * groups, unattended clients and summary yields identical JSON after a json/criar round trip, and
 * Resumo.listar formats the percentage, duration and message.
 */
package br.com.cyneto.araessa;

import static org.junit.Assert.*;

import org.junit.Test;

public class VOTest {

	@Test
	public void criarTiraJsonClass() {
		VO.RespostaMensagem r = (VO.RespostaMensagem) VO.criar( "{\"jsonClass\":\"VO$RespostaMensagemVO\",\"resultado\":{\"m\":\"ok\"}}", VO.RespostaMensagem.class );
		assertNull( r.jsonClass );
		assertEquals( "ok", r.resultado.m );
	}

	@Test
	public void gruposIdaEVolta() {
		VO.Problema p = Exemplo.problema();
		VO.Resumo r = new VO.Resumo();
		r.atendidos = 8;
		VO.Grupos gs = new VO.Grupos().params( p.params ).naoAtendidos( p.clientes ).resumo( r )
						.grupos( new VO.Grupo[] { new VO.Grupo().id( "1" ).clientes( p.clientes ).veiculo( p.veiculos[0] ) } );
		assertEquals( gs.json(), ( (VO.Grupos) VO.criar( gs.json(), VO.Grupos.class ) ).json() );
	}

	@Test
	public void listar() {
		VO.Resumo r = new VO.Resumo();
		r.atendidos = 45;
		r.duracaoCalculo = 12L;
		assertFalse( r.listar().contains( "Atendimento" ) );
		r.naoAtendidos = 5;
		r.numPcv = 3;
		r.mens = "ok";
		String s = r.listar();
		// 45 served out of 45+5 gives 90.0%.
		assertTrue( s.contains( "Atendimento: 90.0%\n" ) );
		// The 12 ms duration is shown as 0.012 s.
		assertTrue( s.contains( "Duração do Cálculo: 0.012 s\n               Número de PCV: 3\n" ) );
		assertTrue( s.endsWith( "Mensagem: ok\n" ) );
	}
}
